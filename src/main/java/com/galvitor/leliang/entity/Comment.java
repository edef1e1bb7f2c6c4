package com.galvitor.leliang.entity;

import java.io.Serializable;

/**
 * 发布话题 评论回复   车朋友状态评论 实体
 */
public class Comment  implements Serializable {

}

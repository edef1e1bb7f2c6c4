/*
 * Holds one message entry as nine String fields, each behind a getter and setter.
 * CircleMessage$$JsonObjectMapper reads and writes it, using each field name, underscores
 * included, as its JSON key.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CircleMessage {
	/**
	 * Every field is a String, so a numeric JSON id arrives as its text and is written back as a
	 * JSON string.
	 */
	@JsonField
	private String msg_id;
	@JsonField
	private String username;
	@JsonField
	private String msg_flag;
	@JsonField
	private String hand_pic;
	/**
	 * Kept exactly as the text received, with no date parsing here, so whatever format the JSON
	 * carries is stored unchanged.
	 */
	@JsonField
	private String create_time;
	@JsonField
	private String comment_content;
	@JsonField
	private String topic_id;
	@JsonField
	private String msg_status;
	@JsonField
	private String topic_title;//自己帖子标题

	public String getMsg_flag() {
		return msg_flag;
	}

	public void setMsg_flag(String msg_flag) {
		this.msg_flag = msg_flag;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHand_pic() {
		return hand_pic;
	}

	public void setHand_pic(String hand_pic) {
		this.hand_pic = hand_pic;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getMsg_status() {
		return msg_status;
	}

	public void setMsg_status(String msg_status) {
		this.msg_status = msg_status;
	}

	public String getTopic_title() {
		return topic_title;
	}

	public void setTopic_title(String topic_title) {
		this.topic_title = topic_title;
	}
	
	

}

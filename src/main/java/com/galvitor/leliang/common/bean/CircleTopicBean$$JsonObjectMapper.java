package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CircleTopicBean$$JsonObjectMapper extends JsonMapper<CircleTopicBean> {
  private static final JsonMapper<CircleTopicBean.CommentListBean> COMMENT_LIST_BEAN_MAPPER = LoganSquare.mapperFor(CircleTopicBean.CommentListBean.class);

  @Override
  public CircleTopicBean parse(JsonParser jsonParser) throws IOException {
    CircleTopicBean instance = new CircleTopicBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CircleTopicBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("circleTitle".equals(fieldName)) {
      instance.setCircleTitle(jsonParser.getValueAsString(null));
    } else if ("commentCount".equals(fieldName)) {
      instance.setCommentCount(jsonParser.getValueAsString(null));
    } else if ("commentList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CircleTopicBean.CommentListBean> collection = new ArrayList<CircleTopicBean.CommentListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COMMENT_LIST_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setCommentList(collection);
      } else {
        instance.setCommentList(null);
      }
    } else if ("isCollect".equals(fieldName)) {
      instance.isCollect = jsonParser.getValueAsBoolean();
    } else if ("isCreate".equals(fieldName)) {
      instance.isCreate = jsonParser.getValueAsBoolean();
    } else if ("isFollow".equals(fieldName)) {
      instance.setIsFollow(jsonParser.getValueAsString(null));
    } else if ("isPraise".equals(fieldName)) {
      instance.isPraise = jsonParser.getValueAsBoolean();
    } else if ("topicId".equals(fieldName)) {
      instance.setTopicId(jsonParser.getValueAsString(null));
    } else if ("zanCount".equals(fieldName)) {
      instance.setZanCount(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CircleTopicBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCircleTitle() != null) {
      jsonGenerator.writeStringField("circleTitle", object.getCircleTitle());
    }
    if (object.getCommentCount() != null) {
      jsonGenerator.writeStringField("commentCount", object.getCommentCount());
    }
    List<CircleTopicBean.CommentListBean> lslocalcommentList = object.getCommentList();
    if (lslocalcommentList != null) {
      jsonGenerator.writeFieldName("commentList");
      jsonGenerator.writeStartArray();
      for (CircleTopicBean.CommentListBean element : lslocalcommentList) {
        if (element != null) {
          COMMENT_LIST_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("isCollect", object.isCollect);
    jsonGenerator.writeBooleanField("isCreate", object.isCreate);
    if (object.getIsFollow() != null) {
      jsonGenerator.writeStringField("isFollow", object.getIsFollow());
    }
    jsonGenerator.writeBooleanField("isPraise", object.isPraise);
    if (object.getTopicId() != null) {
      jsonGenerator.writeStringField("topicId", object.getTopicId());
    }
    jsonGenerator.writeNumberField("zanCount", object.getZanCount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes one comment of a circle topic as JSON for LoganSquare, using Jackson's
 * streaming parser and generator. parse walks the object's tokens and passes each field to
 * parseField, which copies the five known string fields straight into CommentListBean's public
 * fields. serialize writes the same five names back and leaves out any that are null.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CircleTopicBean$CommentListBean$$JsonObjectMapper extends JsonMapper<CircleTopicBean.CommentListBean> {

  @Override
  public CircleTopicBean.CommentListBean parse(JsonParser jsonParser) throws IOException {
    CircleTopicBean.CommentListBean instance = new CircleTopicBean.CommentListBean();
    // A parser that has not been advanced yet has no current token, so it takes one step to reach
    // the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value if it was an object or array, for example under an unknown name, so the
      // next step of the loop lands on a field name. After a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CircleTopicBean.CommentListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through untouched. getValueAsString turns a number such as 7 into "7" and
    // gives null for a JSON null.
    if ("commentId".equals(fieldName)) {
      instance.commentId = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("handPic".equals(fieldName)) {
      instance.handPic = jsonParser.getValueAsString(null);
    } else if ("userName".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CircleTopicBean.CommentListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.commentId != null) {
      jsonGenerator.writeStringField("commentId", object.commentId);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.createTime != null) {
      jsonGenerator.writeStringField("createTime", object.createTime);
    }
    if (object.handPic != null) {
      jsonGenerator.writeStringField("handPic", object.handPic);
    }
    if (object.userName != null) {
      jsonGenerator.writeStringField("userName", object.userName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

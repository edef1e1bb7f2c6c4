/*
 * Maps a topic object to and from JSON across many keys. Strings go through setters, three boolean
 * flags through public fields, zanCount through an int setter, and there are two arrays: pictures
 * of plain strings and commentList of CommentListBean objects handled by their own mapper. parse
 * hands each key to parseField's long if-chain and skips whatever it leaves. serialize writes
 * strings and lists only when they are not null, and writes the three booleans and zanCount every
 * time.
 */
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
  /**
   * Fetched once and used for each commentList element in both directions.
   */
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
      // Keeps the parser in step when a key holds an object or array that parseField did not
      // consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CircleTopicBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("circleTitle".equals(fieldName)) {
      instance.setCircleTitle(jsonParser.getValueAsString(null));
    } else if ("content".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    } else if ("createTime".equals(fieldName)) {
      instance.setCreateTime(jsonParser.getValueAsString(null));
    } else if ("handPic".equals(fieldName)) {
      instance.setHandPic(jsonParser.getValueAsString(null));
    } else if ("pictures".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Items of pictures are read as text: a number item becomes its digits as a string, and
          // a null item becomes a null entry.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.setPictures(collection1);
      } else {
        instance.setPictures(null);
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("userName".equals(fieldName)) {
      instance.setUserName(jsonParser.getValueAsString(null));
    } else if ("commentCount".equals(fieldName)) {
      // commentCount is kept as text, so a numeric 12 arrives as "12".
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
      // getValueAsBoolean gives true for true, a non-zero integer such as 1, or the string "true";
      // it gives false for null, 0 or any value it cannot convert. The field is public and set
      // directly.
      instance.isCollect = jsonParser.getValueAsBoolean();
    } else if ("isCreate".equals(fieldName)) {
      instance.isCreate = jsonParser.getValueAsBoolean();
    } else if ("isFollow".equals(fieldName)) {
      // Unlike the other three flags, isFollow is kept as a string, so a JSON true becomes the
      // text "true".
      instance.setIsFollow(jsonParser.getValueAsString(null));
    } else if ("isPraise".equals(fieldName)) {
      instance.isPraise = jsonParser.getValueAsBoolean();
    } else if ("topicId".equals(fieldName)) {
      instance.setTopicId(jsonParser.getValueAsString(null));
    } else if ("zanCount".equals(fieldName)) {
      // A zanCount that is null or not numeric sets 0.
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
    // Keys come out in this fixed order; parseField matches by name, so reading them back does not
    // depend on order.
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
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }
    if (object.getCreateTime() != null) {
      jsonGenerator.writeStringField("createTime", object.getCreateTime());
    }
    if (object.getHandPic() != null) {
      jsonGenerator.writeStringField("handPic", object.getHandPic());
    }
    List<String> lslocalpictures = object.getPictures();
    if (lslocalpictures != null) {
      jsonGenerator.writeFieldName("pictures");
      jsonGenerator.writeStartArray();
      for (String element1 : lslocalpictures) {
        // Null picture entries are dropped, so a parsed list ["a", null] is written back as ["a"].
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getUserName() != null) {
      jsonGenerator.writeStringField("userName", object.getUserName());
    }
    // The flags are primitives and are always written, false when never set, so the output always
    // holds isCollect, isCreate and isPraise.
    jsonGenerator.writeBooleanField("isCollect", object.isCollect);
    jsonGenerator.writeBooleanField("isCreate", object.isCreate);
    // Because isFollow is a string, it is left out when null, unlike the boolean flags.
    if (object.getIsFollow() != null) {
      jsonGenerator.writeStringField("isFollow", object.getIsFollow());
    }
    jsonGenerator.writeBooleanField("isPraise", object.isPraise);
    if (object.getTopicId() != null) {
      jsonGenerator.writeStringField("topicId", object.getTopicId());
    }
    // zanCount is always written, and is 0 if never set.
    jsonGenerator.writeNumberField("zanCount", object.getZanCount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

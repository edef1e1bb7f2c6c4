/*
 * Reads and writes a comment record as a flat JSON object of string values plus one list of
 * strings. parse checks for an object and passes each key to parseField, which matches it against
 * the known names and ignores the rest. serialize writes the same keys back and leaves out any
 * that are null.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CommentInfoBean$$JsonObjectMapper extends JsonMapper<CommentInfoBean> {
  public CommentInfoBean parse(JsonParser jsonParser) throws IOException {
    CommentInfoBean instance = new CommentInfoBean();
    // An unstarted parser is moved to its first token. Anything but an object start, such as JSON
    // null, returns null.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the body of an unknown object or array value, so that the loop's next token is
      // the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CommentInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attributeName".equals(fieldName)) {
      // getValueAsString turns a JSON number or boolean into its text, so "avgScore": 4.5 is
      // stored as "4.5". JSON null, or an object or array value, gives null.
      instance.attributeName = jsonParser.getValueAsString(null);
    } else if ("avgScore".equals(fieldName)) {
      instance.avgScore = jsonParser.getValueAsString(null);
    } else if ("commentInfo".equals(fieldName)) {
      instance.commentInfo = jsonParser.getValueAsString(null);
    } else if ("commentInfoPic".equals(fieldName)) {
      // Only an array is read; any other value, including null, leaves the list null, and an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // Each element goes through the same string conversion, so a JSON null element is kept
          // as a null entry.
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.commentInfoPic = collection1;
      } else {
        instance.commentInfoPic = null;
      }
    } else if ("commentTotalNum".equals(fieldName)) {
      instance.commentTotalNum = jsonParser.getValueAsString(null);
    } else if ("createTime".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("handpic".equals(fieldName)) {
      instance.handpic = jsonParser.getValueAsString(null);
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    } else if ("subject".equals(fieldName)) {
      instance.subject = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(CommentInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    // Null fields are omitted rather than written as JSON null, so reading the output back still
    // leaves them null.
    if (object.attributeName != null) {
      jsonGenerator.writeStringField("attributeName", object.attributeName);
    }
    if (object.avgScore != null) {
      jsonGenerator.writeStringField("avgScore", object.avgScore);
    }
    if (object.commentInfo != null) {
      jsonGenerator.writeStringField("commentInfo", object.commentInfo);
    }
    List<String> lcommentInfoPic = object.commentInfoPic;
    if (lcommentInfoPic != null) {
      jsonGenerator.writeFieldName("commentInfoPic");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list that contains a null comes back shorter after a round
      // trip.
      for (String sCommentInfoPic : lcommentInfoPic) {
        if (sCommentInfoPic != null) {
          jsonGenerator.writeString(sCommentInfoPic);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.commentTotalNum != null) {
      jsonGenerator.writeStringField("commentTotalNum", object.commentTotalNum);
    }
    if (object.createTime != null) {
      jsonGenerator.writeStringField("createTime", object.createTime);
    }
    if (object.handpic != null) {
      jsonGenerator.writeStringField("handpic", object.handpic);
    }
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    if (object.subject != null) {
      jsonGenerator.writeStringField("subject", object.subject);
    }
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}

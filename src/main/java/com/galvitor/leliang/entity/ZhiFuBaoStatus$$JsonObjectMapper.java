/*
 * Reads and writes ZhiFuBaoStatus as JSON for LoganSquare. parse checks that the current value is
 * an object, then feeds each key and value to parseField, which sets one of five String fields.
 * serialize writes those fields back and leaves out any that are null. A JSON object with keys
 * this class does not know still parses, and those keys are dropped.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ZhiFuBaoStatus$$JsonObjectMapper extends JsonMapper<ZhiFuBaoStatus> {

  @Override
  public ZhiFuBaoStatus parse(JsonParser jsonParser) throws java.io.IOException {
    ZhiFuBaoStatus instance = new ZhiFuBaoStatus();
    // Advances once if the parser has not yet been moved onto a token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, such as an array or null, is skipped completely and null is returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array value, which no branch in parseField reads,
      // so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ZhiFuBaoStatus instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    // Key matching is exact and case-sensitive. For example, "useracct" is read, but a key spelled
    // "userAcct" matches no branch and is dropped.
    if ("headPic".equals(fieldName)) {
      instance.setHeadPic(jsonParser.getValueAsString(null));
    }
    else if ("realname".equals(fieldName)) {
      instance.setRealname(jsonParser.getValueAsString(null));
    }
    else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
    else if ("statusStr".equals(fieldName)) {
      instance.setStatusStr(jsonParser.getValueAsString(null));
    }
    else if ("useracct".equals(fieldName)) {
      instance.setUseracct(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ZhiFuBaoStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because every field is a String and null ones are omitted, a fresh instance serializes as {}
    // when writeStartAndEnd is true.
    if (object.getHeadPic() != null) {
      jsonGenerator.writeStringField("headPic", object.getHeadPic());
    }
    if (object.getRealname() != null) {
      jsonGenerator.writeStringField("realname", object.getRealname());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (object.getStatusStr() != null) {
      jsonGenerator.writeStringField("statusStr", object.getStatusStr());
    }
    if (object.getUseracct() != null) {
      jsonGenerator.writeStringField("useracct", object.getUseracct());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

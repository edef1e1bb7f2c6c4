/*
 * Converts ZhiFuBaoInfoMap to and from JSON through the LoganSquare JsonMapper contract, using a
 * streaming Jackson parser and generator. parse moves onto an object, walks its key/value pairs
 * and passes each one to parseField. parseField matches the key against six names and calls the
 * matching setter, and serialize writes the same six keys back. A key added to ZhiFuBaoInfoMap
 * needs a branch in both parseField and serialize, or it is dropped in that direction.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ZhiFuBaoInfoMap$$JsonObjectMapper extends JsonMapper<ZhiFuBaoInfoMap> {

  @Override
  public ZhiFuBaoInfoMap parse(JsonParser jsonParser) throws java.io.IOException {
    ZhiFuBaoInfoMap instance = new ZhiFuBaoInfoMap();
    // A parser that has not been advanced has no current token yet, so one step is taken to reach
    // the first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and then steps to its value. Afterwards, skipChildren steps
    // over any nested object or array that no branch read, so the loop ends on this object's own
    // END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ZhiFuBaoInfoMap instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    // Keys that match no branch are ignored. getValueAsString(null) gives null for a JSON null or
    // for a value with no string form.
    if ("headPic".equals(fieldName)) {
      instance.setHeadPic(jsonParser.getValueAsString(null));
    }
    else if ("userNo".equals(fieldName)) {
      // getValueAsInt turns "42" into 42 but gives 0 for null or for text such as "abc", so a bad
      // userNo cannot be told apart from 0.
      instance.setUserNo(jsonParser.getValueAsInt());
    }
    else if ("zfbRealname".equals(fieldName)) {
      instance.setZfbRealname(jsonParser.getValueAsString(null));
    }
    else if ("zfbUserAcct".equals(fieldName)) {
      instance.setZfbUserAcct(jsonParser.getValueAsString(null));
    }
    else if ("zhiFuBaoName".equals(fieldName)) {
      instance.setZhiFuBaoName(jsonParser.getValueAsString(null));
    }
    else if ("zhiFuBaoNo".equals(fieldName)) {
      instance.setZhiFuBaoNo(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ZhiFuBaoInfoMap object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // When false, the fields are written into an object the caller has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getHeadPic() != null) {
      jsonGenerator.writeStringField("headPic", object.getHeadPic());
    }
    // Written even when unset, because an int cannot be null; a new instance serializes
    // "userNo":0, while null String fields are left out.
    jsonGenerator.writeNumberField("userNo", object.getUserNo());
    if (object.getZfbRealname() != null) {
      jsonGenerator.writeStringField("zfbRealname", object.getZfbRealname());
    }
    if (object.getZfbUserAcct() != null) {
      jsonGenerator.writeStringField("zfbUserAcct", object.getZfbUserAcct());
    }
    if (object.getZhiFuBaoName() != null) {
      jsonGenerator.writeStringField("zhiFuBaoName", object.getZhiFuBaoName());
    }
    if (object.getZhiFuBaoNo() != null) {
      jsonGenerator.writeStringField("zhiFuBaoNo", object.getZhiFuBaoNo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

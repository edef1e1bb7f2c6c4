/*
 * Reads and writes DuiHuanBean as a JSON object whose only mapped member is the string
 * grouthJinBlance, using Jackson's streaming parser and generator. parse steps through the
 * object's members and hands each one to parseField; serialize writes the member only when it is
 * not null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DuiHuanBean$$JsonObjectMapper extends JsonMapper<DuiHuanBean> {

  @Override
  public DuiHuanBean parse(JsonParser jsonParser) throws IOException {
    DuiHuanBean instance = new DuiHuanBean();
    // A parser that has read nothing yet has no current token, so it is moved once onto the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object gives null. skipChildren first steps over an array or object
    // so the stream stays aligned for the caller.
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
  public void parseField(DuiHuanBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("grouthJinBlance".equals(fieldName)) {
      // Numbers and booleans arrive as their text, so 12.5 becomes "12.5"; a JSON null, object or
      // array gives null.
      instance.setGrouthJinBlance(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DuiHuanBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getGrouthJinBlance() != null) {
      jsonGenerator.writeStringField("grouthJinBlance", object.getGrouthJinBlance());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

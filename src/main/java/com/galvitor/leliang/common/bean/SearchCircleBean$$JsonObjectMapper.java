/*
 * Maps SearchCircleBean to and from JSON with Jackson streaming calls. parse steps through one
 * object and hands each field to parseField, and serialize writes back whichever of the two string
 * fields are non-null.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * JSON serialization and parsing for {@link SearchCircleBean}.
 *
 */
public final class SearchCircleBean$$JsonObjectMapper extends JsonMapper<SearchCircleBean> {

  @Override
  public SearchCircleBean parse(JsonParser jsonParser) throws IOException {
    SearchCircleBean instance = new SearchCircleBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value under an unrecognized key so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchCircleBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric id such as 12 is stored as the text "12"; JSON null leaves the field null.
    if ("circleId".equals(fieldName)) {
      instance.circleId = jsonParser.getValueAsString(null);
    } else if ("circleTitle".equals(fieldName)) {
      instance.circleTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchCircleBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.circleId != null) {
      jsonGenerator.writeStringField("circleId", object.circleId);
    }
    if (object.circleTitle != null) {
      jsonGenerator.writeStringField("circleTitle", object.circleTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

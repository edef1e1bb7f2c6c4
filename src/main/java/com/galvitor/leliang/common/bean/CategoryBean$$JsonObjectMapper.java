/*
 * Reads and writes CategoryBean by setting and reading its public fields directly, with categoryNo
 * as an int and logo and name as strings. parse feeds each key of one JSON object to parseField,
 * and serialize writes the fields back.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategoryBean$$JsonObjectMapper extends JsonMapper<CategoryBean> {

  @Override
  public CategoryBean parse(JsonParser jsonParser) throws IOException {
    CategoryBean instance = new CategoryBean();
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
      // Skips a nested object or array left under a key that parseField does not know.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryNo".equals(fieldName)) {
      // A categoryNo of null or non-numeric text becomes 0, the same value as an explicit 0.
      instance.categoryNo = jsonParser.getValueAsInt();
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CategoryBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when never set, so every output object has a categoryNo, 0 by default; a null
    // logo or name is left out.
    jsonGenerator.writeNumberField("categoryNo", object.categoryNo);
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

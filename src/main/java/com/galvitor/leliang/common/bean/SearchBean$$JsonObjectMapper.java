package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes a SearchBean as a JSON object with a single productName field for LoganSquare.
 * parse walks the object and passes each field to parseField, which keeps only productName.
 * serialize writes that name only when it is not null.
 */
public final class SearchBean$$JsonObjectMapper extends JsonMapper<SearchBean> {

  @Override
  public SearchBean parse(JsonParser jsonParser) throws IOException {
    SearchBean instance = new SearchBean();
    // Steps the parser once when it has no current token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped and the method returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under other names so the loop continues at the next field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other field name is ignored.
    if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The braces are left to the caller when writeStartAndEnd is false.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

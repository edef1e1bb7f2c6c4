/*
 * Maps RenzhengBean to and from a JSON object holding three text fields. parse moves onto the
 * object if needed and returns null for any other value; for each member it calls parseField and
 * then skips any nested content that was not read. serialize writes only the fields that are not
 * null, and adds the braces only when writeStartAndEnd is true.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RenzhengBean$$JsonObjectMapper extends JsonMapper<RenzhengBean> {
  @Override
  public RenzhengBean parse(JsonParser jsonParser) throws IOException {
    RenzhengBean instance = new RenzhengBean();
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
  public void parseField(RenzhengBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched case-sensitively, so "AuthenticationType" would be ignored; numbers and
    // booleans are stored as their text.
    if ("authenticationType".equals(fieldName)) {
      instance.setAuthenticationType(jsonParser.getValueAsString(null));
    } else if ("dataStatus".equals(fieldName)) {
      instance.setDataStatus(jsonParser.getValueAsString(null));
    } else if ("realName".equals(fieldName)) {
      instance.setRealName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RenzhengBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAuthenticationType() != null) {
      jsonGenerator.writeStringField("authenticationType", object.getAuthenticationType());
    }
    if (object.getDataStatus() != null) {
      jsonGenerator.writeStringField("dataStatus", object.getDataStatus());
    }
    if (object.getRealName() != null) {
      jsonGenerator.writeStringField("realName", object.getRealName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

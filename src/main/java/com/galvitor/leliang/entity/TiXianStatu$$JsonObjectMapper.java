/*
 * Maps TiXianStatu to and from JSON for LoganSquare. parse checks for an object, then loops over
 * its fields and lets parseField set the matching property. serialize writes each property back
 * and leaves out strings that are null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TiXianStatu$$JsonObjectMapper extends JsonMapper<TiXianStatu> {

  @Override
  public TiXianStatu parse(JsonParser jsonParser) throws IOException {
    TiXianStatu instance = new TiXianStatu();
    // Moves a parser that has not been read yet onto its first token, so the object check below
    // sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, keeping the loop on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TiXianStatu instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Read as text, so a JSON number such as 12.5 is kept as the string "12.5";
      // getValueAsString(null) gives null for JSON null and for objects or arrays.
      instance.setAmount(jsonParser.getValueAsString(null));
    } else if ("beginTime".equals(fieldName)) {
      instance.setBeginTime(jsonParser.getValueAsString(null));
    } else if ("processingTime".equals(fieldName)) {
      instance.setProcessingTime(jsonParser.getValueAsString(null));
    } else if ("resultTime".equals(fieldName)) {
      instance.setResultTime(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for text that is not a number, so a missing status
      // cannot be told apart from a real 0.
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("statusStr".equals(fieldName)) {
      instance.setStatusStr(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TiXianStatu object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmount() != null) {
      jsonGenerator.writeStringField("amount", object.getAmount());
    }
    if (object.getBeginTime() != null) {
      jsonGenerator.writeStringField("beginTime", object.getBeginTime());
    }
    if (object.getProcessingTime() != null) {
      jsonGenerator.writeStringField("processingTime", object.getProcessingTime());
    }
    if (object.getResultTime() != null) {
      jsonGenerator.writeStringField("resultTime", object.getResultTime());
    }
    // status is always written, even when 0, because an int has no null.
    jsonGenerator.writeNumberField("status", object.getStatus());
    if (object.getStatusStr() != null) {
      jsonGenerator.writeStringField("statusStr", object.getStatusStr());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

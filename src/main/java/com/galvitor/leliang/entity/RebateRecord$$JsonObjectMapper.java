/*
 * Reads and writes RebateRecord as a JSON object with an int amount, a string remark and an int
 * status, going through the bean's setters and getters. parse feeds each member to parseField.
 * serialize always writes both numbers and writes remark only when it is not null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RebateRecord$$JsonObjectMapper extends JsonMapper<RebateRecord> {

  @Override
  public RebateRecord parse(JsonParser jsonParser) throws IOException {
    RebateRecord instance = new RebateRecord();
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
  public void parseField(RebateRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // getValueAsInt turns numeric text into its number and a null or non-numeric value into 0.
      // So "amount": "15" sets 15, "amount": null sets 0, and a fractional 9.9 is truncated to 9.
      instance.setAmount(jsonParser.getValueAsInt());
    } else if ("remark".equals(fieldName)) {
      instance.setRemark(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      // A missing status leaves the field at its default 0, the same value that an explicit 0 or a
      // JSON null produces.
      instance.setStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(RebateRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (object.getRemark() != null) {
      jsonGenerator.writeStringField("remark", object.getRemark());
    }
    // status is written even when it was never set, so the output always carries "status", at
    // least as 0.
    jsonGenerator.writeNumberField("status", object.getStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes ApplyInfoBean as a flat JSON object with two string keys, amountRebate and
 * payMoney. parse walks the keys, and parseField fills the bean through its setters. Any other key
 * is read past and dropped.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplyInfoBean$$JsonObjectMapper extends JsonMapper<ApplyInfoBean> {

  @Override
  public ApplyInfoBean parse(JsonParser jsonParser) throws IOException {
    ApplyInfoBean instance = new ApplyInfoBean();
    // A parser that has not yet been advanced has no current token, so it is moved onto the first
    // one before the object check.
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
  public void parseField(ApplyInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amountRebate".equals(fieldName)) {
      // getValueAsString(null) turns a number such as 12.5 into the text "12.5", and gives null
      // for a JSON null or an object.
      instance.setAmountRebate(jsonParser.getValueAsString(null));
    } else if ("payMoney".equals(fieldName)) {
      instance.setPayMoney(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ApplyInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmountRebate() != null) {
      jsonGenerator.writeStringField("amountRebate", object.getAmountRebate());
    }
    if (object.getPayMoney() != null) {
      jsonGenerator.writeStringField("payMoney", object.getPayMoney());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

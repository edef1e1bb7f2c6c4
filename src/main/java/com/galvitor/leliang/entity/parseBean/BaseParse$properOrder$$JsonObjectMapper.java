/*
 * Maps BaseParse.properOrder, which has four string fields, to and from JSON. parse walks one
 * object and hands each value to parseField, and serialize writes only the fields that are not
 * null.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseParse$properOrder$$JsonObjectMapper extends JsonMapper<BaseParse.properOrder> {

  @Override
  public BaseParse.properOrder parse(JsonParser jsonParser) throws IOException {
    BaseParse.properOrder instance = new BaseParse.properOrder();
    // Moves a parser that has not been read yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null instead of an empty properOrder.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread after parseField; for example a payAliUrl
      // sent as an object is stored as null and then skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseParse.properOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("orderNo".equals(fieldName)) {
      instance.orderNo = jsonParser.getValueAsString(null);
    } else if ("payAliUrl".equals(fieldName)) {
      instance.payAliUrl = jsonParser.getValueAsString(null);
    } else if ("waitPayPrice".equals(fieldName)) {
      // Text here, so a JSON number such as 9.9 becomes "9.9", whereas OrderInfo reads its
      // waitPayPrice as a float.
      instance.waitPayPrice = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseParse.properOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With every field null, the output is just {} when writeStartAndEnd is true, or nothing at
    // all when it is false.
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    if (object.orderNo != null) {
      jsonGenerator.writeStringField("orderNo", object.orderNo);
    }
    if (object.payAliUrl != null) {
      jsonGenerator.writeStringField("payAliUrl", object.payAliUrl);
    }
    if (object.waitPayPrice != null) {
      jsonGenerator.writeStringField("waitPayPrice", object.waitPayPrice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

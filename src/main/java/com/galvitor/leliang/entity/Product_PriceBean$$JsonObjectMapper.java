/*
 * Reads and writes Product_PriceBean as a JSON object with the two text fields attrPrice and
 * isSpecialSelling. It uses the same token walk as the other mappers here: other members are
 * skipped, and a value that is not an object parses to null.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Product_PriceBean$$JsonObjectMapper extends JsonMapper<Product_PriceBean> {
  @Override
  public Product_PriceBean parse(JsonParser jsonParser) throws IOException {
    Product_PriceBean instance = new Product_PriceBean();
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
  public void parseField(Product_PriceBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attrPrice".equals(fieldName)) {
      instance.setAttrPrice(jsonParser.getValueAsString(null));
    } else if ("isSpecialSelling".equals(fieldName)) {
      // Any scalar is accepted as text, so JSON true is stored as "true" and 1 as "1", while JSON
      // null or a nested object or array gives null.
      instance.setIsSpecialSelling(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Product_PriceBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so a bean with neither field set
    // serialises to {}.
    if (object.getAttrPrice() != null) {
      jsonGenerator.writeStringField("attrPrice", object.getAttrPrice());
    }
    if (object.getIsSpecialSelling() != null) {
      jsonGenerator.writeStringField("isSpecialSelling", object.getIsSpecialSelling());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

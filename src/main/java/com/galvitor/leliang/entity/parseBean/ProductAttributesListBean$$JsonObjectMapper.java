/*
 * Converts one product specification between JSON and ProductAttributesListBean through the bean's
 * setters and getters. parse steps through the object's keys, parseField matches nine known names
 * and stores each value as text, and serialize writes back only the fields that are not null.
 * Unknown keys are skipped, and a non-object input gives null.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductAttributesListBean$$JsonObjectMapper extends JsonMapper<ProductAttributesListBean> {

  @Override
  public ProductAttributesListBean parse(JsonParser jsonParser) throws IOException {
    ProductAttributesListBean instance = new ProductAttributesListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or array entry in a spec list comes back as null here, not as an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of keys that parseField ignored, keeping the parser on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductAttributesListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every field is read as text: a number such as price 12.5 is stored as "12.5", while a JSON
    // null, object or array becomes null.
    if ("attPic".equals(fieldName)) {
      instance.setAttPic(jsonParser.getValueAsString(null));
    } else if ("attributeName".equals(fieldName)) {
      instance.setAttributeName(jsonParser.getValueAsString(null));
    } else if ("goodsAttrId".equals(fieldName)) {
      instance.setGoodsAttrId(jsonParser.getValueAsString(null));
    } else if ("goodsId".equals(fieldName)) {
      instance.setGoodsId(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("isSpecialSelling".equals(fieldName)) {
      instance.setIsSpecialSelling(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("specialResidualNum".equals(fieldName)) {
      instance.setSpecialResidualNum(jsonParser.getValueAsString(null));
    } else if ("stockNum".equals(fieldName)) {
      instance.setStockNum(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductAttributesListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so a bean whose stockNum is null produces JSON
    // without that key; a round trip turns a JSON null into a missing key.
    if (object.getAttPic() != null) {
      jsonGenerator.writeStringField("attPic", object.getAttPic());
    }
    if (object.getAttributeName() != null) {
      jsonGenerator.writeStringField("attributeName", object.getAttributeName());
    }
    if (object.getGoodsAttrId() != null) {
      jsonGenerator.writeStringField("goodsAttrId", object.getGoodsAttrId());
    }
    if (object.getGoodsId() != null) {
      jsonGenerator.writeStringField("goodsId", object.getGoodsId());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getIsSpecialSelling() != null) {
      jsonGenerator.writeStringField("isSpecialSelling", object.getIsSpecialSelling());
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getSpecialResidualNum() != null) {
      jsonGenerator.writeStringField("specialResidualNum", object.getSpecialResidualNum());
    }
    if (object.getStockNum() != null) {
      jsonGenerator.writeStringField("stockNum", object.getStockNum());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

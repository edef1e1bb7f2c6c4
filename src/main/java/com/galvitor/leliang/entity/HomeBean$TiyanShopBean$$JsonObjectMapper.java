/*
 * Maps one TiyanShop entry between JSON and HomeBean.TiyanShopBean, using four string members:
 * shopAddress, shopId, shopName and thumPic. parse reads the members in whatever order they arrive
 * and hands each one to parseField. serialize writes the non-null members in the fixed order of
 * its statements.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeBean$TiyanShopBean$$JsonObjectMapper extends JsonMapper<HomeBean.TiyanShopBean> {

  @Override
  public HomeBean.TiyanShopBean parse(JsonParser jsonParser) throws IOException {
    HomeBean.TiyanShopBean instance = new HomeBean.TiyanShopBean();
    // When the HomeBean mapper hands over the parser, it already sits on the entry's START_OBJECT,
    // so this step only moves a parser that has read nothing yet.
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
      // A nested object or array under an unknown name is skipped here, so an extra member in the
      // JSON never stops the loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeBean.TiyanShopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shopAddress".equals(fieldName)) {
      // getValueAsString(null) keeps numbers as text, so "shopId": 12 becomes "12". A JSON null,
      // object or array gives null.
      instance.shopAddress = jsonParser.getValueAsString(null);
    } else if ("shopId".equals(fieldName)) {
      instance.shopId = jsonParser.getValueAsString(null);
    } else if ("shopName".equals(fieldName)) {
      instance.shopName = jsonParser.getValueAsString(null);
    } else if ("thumPic".equals(fieldName)) {
      instance.thumPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeBean.TiyanShopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is left out of the output, so serializing a bean with no fields set writes
    // just {}.
    if (object.shopAddress != null) {
      jsonGenerator.writeStringField("shopAddress", object.shopAddress);
    }
    if (object.shopId != null) {
      jsonGenerator.writeStringField("shopId", object.shopId);
    }
    if (object.shopName != null) {
      jsonGenerator.writeStringField("shopName", object.shopName);
    }
    if (object.thumPic != null) {
      jsonGenerator.writeStringField("thumPic", object.thumPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

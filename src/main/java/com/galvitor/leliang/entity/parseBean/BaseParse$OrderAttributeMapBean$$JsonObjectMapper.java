/*
 * Maps BaseParse.OrderAttributeMapBean, a shop name plus a list of New_OrderAttributeMapBean, to
 * and from JSON. Each list element is parsed and written by one shared mapper for
 * New_OrderAttributeMapBean held in a static field. The outer object uses the same field loop as
 * the other mappers.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.entity.New_OrderAttributeMapBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BaseParse$OrderAttributeMapBean$$JsonObjectMapper extends JsonMapper<BaseParse.OrderAttributeMapBean> {
  /**
   * Looked up once when the class loads and reused for every element in parse and serialize.
   */
  private static final JsonMapper<New_OrderAttributeMapBean> NEW_ORDER_ATTRIBUTE_MAP_BEAN_MAPPER = LoganSquare.mapperFor(New_OrderAttributeMapBean.class);

  @Override
  public BaseParse.OrderAttributeMapBean parse(JsonParser jsonParser) throws IOException {
    BaseParse.OrderAttributeMapBean instance = new BaseParse.OrderAttributeMapBean();
    // Moves a parser that has not been read yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips anything nested that parseField did not consume, such as an unknown object field, so
      // the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseParse.OrderAttributeMapBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Any value other than an array, JSON null or a single object included, sets the list to
      // null and does not wrap the value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<New_OrderAttributeMapBean> collection = new ArrayList<New_OrderAttributeMapBean>();
        // Each nextToken moves onto an element's first token, and the element mapper reads up to
        // that element's end, so the loop sees END_ARRAY after the last one. An element that is
        // not an object is added as null, so [{...}, 5] gives a list of two whose second entry is
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(NEW_ORDER_ATTRIBUTE_MAP_BEAN_MAPPER.parse(jsonParser));
        }
        instance.setList(collection);
      } else {
        instance.setList(null);
      }
    } else if ("shopName".equals(fieldName)) {
      // Gives null for JSON null or for a nested object or array.
      instance.setShopName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(BaseParse.OrderAttributeMapBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<New_OrderAttributeMapBean> lslocallist = object.getList();
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (New_OrderAttributeMapBean element : lslocallist) {
        // Null elements are skipped, so a list of two with one null entry is written as an array
        // of one.
        if (element != null) {
          NEW_ORDER_ATTRIBUTE_MAP_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // shopName is left out when null.
    if (object.getShopName() != null) {
      jsonGenerator.writeStringField("shopName", object.getShopName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts OrderProperInfoBean to and from JSON with the Jackson streaming parser and generator.
 * Keys match the bean's field names, and unknown keys are ignored. parse checks that the stream is
 * at an object, then hands each field's value to parseField. parseField sets the matching property
 * and passes the nested address, the product list entries and the fee object to three shared
 * mappers. serialize writes the same keys back, always writing primitives and writing references
 * only when they are non-null.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.entity.Address;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderProperInfoBean$$JsonObjectMapper extends JsonMapper<OrderProperInfoBean> {
  /**
   * Mappers for the nested types are looked up once, when the class loads, and every call shares
   * them, so each nested type's keys are handled in its own mapper.
   */
  private static final JsonMapper<Address> ADDRESS_MAPPER = LoganSquare.mapperFor(Address.class);
  private static final JsonMapper<OrderProperInfoBean.ProductInfoMapBean> PRODUCT_INFO_MAP_BEAN_MAPPER = LoganSquare.mapperFor(OrderProperInfoBean.ProductInfoMapBean.class);
  private static final JsonMapper<OrderProperInfoBean.TranferFeeInfoMapBean> TRANFER_FEE_INFO_MAP_BEAN_MAPPER = LoganSquare.mapperFor(OrderProperInfoBean.TranferFeeInfoMapBean.class);

  @Override
  public OrderProperInfoBean parse(JsonParser jsonParser) throws IOException {
    // The instance is made before the token check, so a non-object input discards it. Properties
    // whose keys never appear keep Java defaults: 0, 0.0, false or null.
    OrderProperInfoBean instance = new OrderProperInfoBean();
    // A fresh parser has no current token, so one step forward puts it on the first token. A
    // parser a caller has already positioned, as for a nested value, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start, such as a JSON null or a number, yields null.
    // skipChildren steps over an array value so the caller's position ends at that value's end.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn lands on a field name. skipChildren then consumes any object or array value that
    // parseField did not read, such as an unknown key holding {...}. It does nothing when
    // parseField already ended on the value's closing token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderProperInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultDaddress".equals(fieldName)) {
      instance.setDefaultDaddress(ADDRESS_MAPPER.parse(jsonParser));
    } else if ("grouthBei".equals(fieldName)) {
      instance.setGrouthBei(jsonParser.getValueAsDouble());
    } else if ("grouthJin".equals(fieldName)) {
      instance.setGrouthJin(jsonParser.getValueAsInt());
    } else if ("ifHasTransferFee".equals(fieldName)) {
      instance.setIfHasTransferFee(jsonParser.getValueAsBoolean());
    } else if ("productInfoMap".equals(fieldName)) {
      // Only an array fills the list; null or any other value sets it to null. JSON null elements
      // come back from the element mapper as null and are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderProperInfoBean.ProductInfoMapBean> collection2 = new ArrayList<OrderProperInfoBean.ProductInfoMapBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OrderProperInfoBean.ProductInfoMapBean value = PRODUCT_INFO_MAP_BEAN_MAPPER.parse(jsonParser);
          collection2.add(value);
        }
        instance.setProductInfoMap(collection2);
      } else {
        instance.setProductInfoMap(null);
      }
    } else if ("productIsOverseas".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null and for object or array values, so
      // these string properties can end up null.
      instance.setProductIsOverseas(jsonParser.getValueAsString(null));
    } else if ("productTax".equals(fieldName)) {
      instance.setProductTax(jsonParser.getValueAsDouble());
    } else if ("scidlist".equals(fieldName)) {
      instance.setScidlist(jsonParser.getValueAsString(null));
    } else if ("totalNum".equals(fieldName)) {
      instance.setTotalNum(jsonParser.getValueAsInt());
    } else if ("totalPrice".equals(fieldName)) {
      instance.setTotalPrice(jsonParser.getValueAsDouble());
    } else if ("tranferFee".equals(fieldName)) {
      instance.setTranferFee(jsonParser.getValueAsDouble());
    } else if ("tranferFeeInfoMap".equals(fieldName)) {
      instance.setTranferFeeInfoMap(TRANFER_FEE_INFO_MAP_BEAN_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(OrderProperInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, into an object the caller opens
    // and closes. Nested beans are always written with true, so each gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDefaultDaddress() != null) {
      jsonGenerator.writeFieldName("defaultDaddress");
      ADDRESS_MAPPER.serialize(object.getDefaultDaddress(), jsonGenerator, true);
    }
    // Primitives are written unconditionally, so input that lacked these keys is written back with
    // 0, 0.0 or false.
    jsonGenerator.writeNumberField("grouthBei", object.getGrouthBei());
    jsonGenerator.writeNumberField("grouthJin", object.getGrouthJin());
    jsonGenerator.writeBooleanField("ifHasTransferFee", object.isIfHasTransferFee());
    List<OrderProperInfoBean.ProductInfoMapBean> lslistproductInfoMap = object.getProductInfoMap();
    if (lslistproductInfoMap != null) {
      jsonGenerator.writeFieldName("productInfoMap");
      jsonGenerator.writeStartArray();
      for (OrderProperInfoBean.ProductInfoMapBean element : lslistproductInfoMap) {
        // Null entries are skipped, so a list parsed from [null, {...}] is written back with one
        // element. An empty list still writes [].
        if (element != null) {
          PRODUCT_INFO_MAP_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getProductIsOverseas() != null) {
      jsonGenerator.writeStringField("productIsOverseas", object.getProductIsOverseas());
    }
    jsonGenerator.writeNumberField("productTax", object.getProductTax());
    if (object.getScidlist() != null) {
      jsonGenerator.writeStringField("scidlist", object.getScidlist());
    }
    jsonGenerator.writeNumberField("totalNum", object.getTotalNum());
    jsonGenerator.writeNumberField("totalPrice", object.getTotalPrice());
    jsonGenerator.writeNumberField("tranferFee", object.getTranferFee());
    if (object.getTranferFeeInfoMap() != null) {
      jsonGenerator.writeFieldName("tranferFeeInfoMap");
      TRANFER_FEE_INFO_MAP_BEAN_MAPPER.serialize(object.getTranferFeeInfoMap(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps ApplyOrderInfoBean to and from JSON: three string keys, an int orderState and a productInfo
 * array whose items go through the OrderDetails mapper. parse loops over the object's keys and
 * routes each value to parseField, which picks the matching setter. serialize writes the fields
 * back, omitting null strings and a null list but always writing orderState.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.entity.OrderDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApplyOrderInfoBean$$JsonObjectMapper extends JsonMapper<ApplyOrderInfoBean> {
  /**
   * Shared by parse and serialize for every productInfo item, and fetched from LoganSquare only
   * once.
   */
  private static final JsonMapper<OrderDetails> ORDER_DETAILS_MAPPER = LoganSquare.mapperFor(OrderDetails.class);

  @Override
  public ApplyOrderInfoBean parse(JsonParser jsonParser) throws IOException {
    ApplyOrderInfoBean instance = new ApplyOrderInfoBean();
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
      // After a key that parseField ignored, an object or array value is still unread;
      // skipChildren jumps to its end. For a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplyOrderInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      instance.setInfo(jsonParser.getValueAsString(null));
    } else if ("orderId".equals(fieldName)) {
      instance.setOrderId(jsonParser.getValueAsString(null));
    } else if ("orderState".equals(fieldName)) {
      // getValueAsInt reads the string "7" as 7, and falls back to 0 for null or for text that is
      // not a number.
      instance.setOrderState(jsonParser.getValueAsInt());
    } else if ("productInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderDetails> collection = new ArrayList<OrderDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(ORDER_DETAILS_MAPPER.parse(jsonParser));
        }
        instance.setProductInfo(collection);
      } else {
        // A productInfo that is not an array, for example JSON null, sets the list to null rather
        // than to an empty one.
        instance.setProductInfo(null);
      }
    } else if ("refundPrice".equals(fieldName)) {
      instance.setRefundPrice(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ApplyOrderInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getInfo() != null) {
      jsonGenerator.writeStringField("info", object.getInfo());
    }
    if (object.getOrderId() != null) {
      jsonGenerator.writeStringField("orderId", object.getOrderId());
    }
    // orderState is a primitive, so it is written every time; a bean never given a state goes out
    // as 0.
    jsonGenerator.writeNumberField("orderState", object.getOrderState());
    List<OrderDetails> lslocalproductInfo = object.getProductInfo();
    if (lslocalproductInfo != null) {
      jsonGenerator.writeFieldName("productInfo");
      jsonGenerator.writeStartArray();
      for (OrderDetails element : lslocalproductInfo) {
        if (element != null) {
          ORDER_DETAILS_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getRefundPrice() != null) {
      jsonGenerator.writeStringField("refundPrice", object.getRefundPrice());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes ApplyResultDetailBean. It handles strings for the times, amounts, refund number
 * and status text, ints for status and payType, and an orderDetails array handled by the
 * OrderDetails mapper. parse accepts only a JSON object and gives each key's value to parseField,
 * whose if-chain sets the matching field and ignores the rest. serialize mirrors this, dropping
 * null strings, a null list and null list items, while the two ints are always written.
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

public final class ApplyResultDetailBean$$JsonObjectMapper extends JsonMapper<ApplyResultDetailBean> {
  /**
   * Resolved once per class load; each element of orderDetails is parsed and written through it.
   */
  private static final JsonMapper<OrderDetails> ORDER_DETAILS_MAPPER = LoganSquare.mapperFor(OrderDetails.class);

  @Override
  public ApplyResultDetailBean parse(JsonParser jsonParser) throws IOException {
    ApplyResultDetailBean instance = new ApplyResultDetailBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input such as null or [1,2], the method returns null, so callers must handle a null
    // bean. skipChildren first consumes an array so that later reads start after it.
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
  public void parseField(ApplyResultDetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("createTime".equals(fieldName)) {
      instance.setCreateTime(jsonParser.getValueAsString(null));
    } else if ("grouthBei".equals(fieldName)) {
      instance.setGrouthBei(jsonParser.getValueAsString(null));
    } else if ("orderDetails".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderDetails> collection = new ArrayList<OrderDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The nested parse is called with the parser on the element's first token. For an
          // element that is null it returns null, and the list keeps that null.
          collection.add(ORDER_DETAILS_MAPPER.parse(jsonParser));
        }
        instance.setOrderDetails(collection);
      } else {
        instance.setOrderDetails(null);
      }
    } else if ("otherAmount".equals(fieldName)) {
      instance.setOtherAmount(jsonParser.getValueAsString(null));
    } else if ("payType".equals(fieldName)) {
      // A payType sent as a string such as "2" still parses to 2; anything unreadable becomes 0.
      instance.setPayType(jsonParser.getValueAsInt());
    } else if ("refundNo".equals(fieldName)) {
      instance.setRefundNo(jsonParser.getValueAsString(null));
    } else if ("resultTime".equals(fieldName)) {
      instance.setResultTime(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("statusStr".equals(fieldName)) {
      instance.setStatusStr(jsonParser.getValueAsString(null));
    } else if ("transferFee".equals(fieldName)) {
      instance.setTransferFee(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ApplyResultDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCreateTime() != null) {
      jsonGenerator.writeStringField("createTime", object.getCreateTime());
    }
    if (object.getGrouthBei() != null) {
      jsonGenerator.writeStringField("grouthBei", object.getGrouthBei());
    }
    List<OrderDetails> lslocalorderDetails = object.getOrderDetails();
    if (lslocalorderDetails != null) {
      jsonGenerator.writeFieldName("orderDetails");
      jsonGenerator.writeStartArray();
      for (OrderDetails element : lslocalorderDetails) {
        if (element != null) {
          // serialize is told to write braces, so each item becomes its own object inside the
          // array. Null items are skipped, so a list of three with one null writes two objects.
          ORDER_DETAILS_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getOtherAmount() != null) {
      jsonGenerator.writeStringField("otherAmount", object.getOtherAmount());
    }
    jsonGenerator.writeNumberField("payType", object.getPayType());
    if (object.getRefundNo() != null) {
      jsonGenerator.writeStringField("refundNo", object.getRefundNo());
    }
    if (object.getResultTime() != null) {
      jsonGenerator.writeStringField("resultTime", object.getResultTime());
    }
    // status is always written, so a bean with no status set sends 0.
    jsonGenerator.writeNumberField("status", object.getStatus());
    if (object.getStatusStr() != null) {
      jsonGenerator.writeStringField("statusStr", object.getStatusStr());
    }
    if (object.getTransferFee() != null) {
      jsonGenerator.writeStringField("transferFee", object.getTransferFee());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps BaseParse.OrderInfo, an order's details, to and from JSON, reading and writing its fields
 * directly rather than through setters. parse loops over the object's fields and parseField sets
 * each known one, mostly as strings. orderAttributeMap is a list whose elements are handled by the
 * OrderAttributeMapBean mapper, which in turn handles its own nested list.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BaseParse$OrderInfo$$JsonObjectMapper extends JsonMapper<BaseParse.OrderInfo> {
  /**
   * Obtained from LoganSquare once when the class loads and shared by parse and serialize for
   * every element of orderAttributeMap.
   */
  private static final JsonMapper<BaseParse.OrderAttributeMapBean> ORDER_ATTRIBUTE_MAP_BEAN_MAPPER = LoganSquare.mapperFor(BaseParse.OrderAttributeMapBean.class);

  @Override
  public BaseParse.OrderInfo parse(JsonParser jsonParser) throws IOException {
    BaseParse.OrderInfo instance = new BaseParse.OrderInfo();
    // Moves a parser that has not been read yet onto its first token, so the object check below
    // sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and gives null, so callers of parse must
    // allow for a null order.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, for example an unknown nested field
      // or a nested value read as a string, so the loop keeps landing on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseParse.OrderInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and are case-sensitive; any name not listed is ignored.
    if ("address".equals(fieldName)) {
      // Most fields, amounts and prices included, are kept as text through getValueAsString(null).
      // A number such as 3.5 becomes "3.5", while JSON null or a nested object gives null.
      instance.address = jsonParser.getValueAsString(null);
    } else if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("backRebate".equals(fieldName)) {
      instance.backRebate = jsonParser.getValueAsString(null);
    } else if ("confirmTime".equals(fieldName)) {
      // Times and dates such as confirmTime, deliverDate and orderCreateTime are kept as the
      // strings received, with no date parsing.
      instance.confirmTime = jsonParser.getValueAsString(null);
    } else if ("deliverDate".equals(fieldName)) {
      instance.deliverDate = jsonParser.getValueAsString(null);
    } else if ("grouthBei".equals(fieldName)) {
      instance.grouthBei = jsonParser.getValueAsString(null);
    } else if ("hasEvaluate".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, for a nonzero number or for the string "true";
      // anything else, null included, gives false.
      instance.hasEvaluate = jsonParser.getValueAsBoolean();
    } else if ("invalidTimeNote".equals(fieldName)) {
      instance.invalidTimeNote = jsonParser.getValueAsString(null);
    } else if ("isRitualGoods".equals(fieldName)) {
      instance.isRitualGoods = jsonParser.getValueAsString(null);
    } else if ("logisticType".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for text that is not a number, and parses numeric text
      // such as "2" as 2, so a missing logisticType looks the same as 0.
      instance.logisticType = jsonParser.getValueAsInt();
    } else if ("oldOrderId".equals(fieldName)) {
      instance.oldOrderId = jsonParser.getValueAsString(null);
    } else if ("orderAttributeMap".equals(fieldName)) {
      // Only an array is read; any other value sets the list to null, and the parse loop then
      // skips it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BaseParse.OrderAttributeMapBean> collection = new ArrayList<BaseParse.OrderAttributeMapBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper reads each object through to its end; an element that is not an
          // object is added as null.
          collection.add(ORDER_ATTRIBUTE_MAP_BEAN_MAPPER.parse(jsonParser));
        }
        instance.orderAttributeMap = collection;
      } else {
        instance.orderAttributeMap = null;
      }
    } else if ("orderCreateTime".equals(fieldName)) {
      instance.orderCreateTime = jsonParser.getValueAsString(null);
    } else if ("orderNo".equals(fieldName)) {
      instance.orderNo = jsonParser.getValueAsString(null);
    } else if ("orderPayTime".equals(fieldName)) {
      instance.orderPayTime = jsonParser.getValueAsString(null);
    } else if ("orderState".equals(fieldName)) {
      // orderState follows the same rule, with 0 as the value when it is missing.
      instance.orderState = jsonParser.getValueAsInt();
    } else if ("proTotalPrice".equals(fieldName)) {
      instance.proTotalPrice = jsonParser.getValueAsString(null);
    } else if ("productIsOverseas".equals(fieldName)) {
      instance.productIsOverseas = jsonParser.getValueAsString(null);
    } else if ("receiptDate".equals(fieldName)) {
      instance.receiptDate = jsonParser.getValueAsString(null);
    } else if ("receivePhone".equals(fieldName)) {
      instance.receivePhone = jsonParser.getValueAsString(null);
    } else if ("receiveUser".equals(fieldName)) {
      instance.receiveUser = jsonParser.getValueAsString(null);
    } else if ("totalTax".equals(fieldName)) {
      instance.totalTax = jsonParser.getValueAsString(null);
    } else if ("transFerFee".equals(fieldName)) {
      instance.transFerFee = jsonParser.getValueAsString(null);
    } else if ("waitPayPrice".equals(fieldName)) {
      // Read as a double, then narrowed to float, so precision beyond a float's is lost, and null
      // gives 0.0; numeric text such as "12.5" is parsed.
      instance.waitPayPrice = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(BaseParse.OrderInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, while hasEvaluate, logisticType, orderState and waitPayPrice are
    // always written, because primitives have no null.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.backRebate != null) {
      jsonGenerator.writeStringField("backRebate", object.backRebate);
    }
    if (object.confirmTime != null) {
      jsonGenerator.writeStringField("confirmTime", object.confirmTime);
    }
    if (object.deliverDate != null) {
      jsonGenerator.writeStringField("deliverDate", object.deliverDate);
    }
    if (object.grouthBei != null) {
      jsonGenerator.writeStringField("grouthBei", object.grouthBei);
    }
    jsonGenerator.writeBooleanField("hasEvaluate", object.hasEvaluate);
    if (object.invalidTimeNote != null) {
      jsonGenerator.writeStringField("invalidTimeNote", object.invalidTimeNote);
    }
    if (object.isRitualGoods != null) {
      jsonGenerator.writeStringField("isRitualGoods", object.isRitualGoods);
    }
    jsonGenerator.writeNumberField("logisticType", object.logisticType);
    if (object.oldOrderId != null) {
      jsonGenerator.writeStringField("oldOrderId", object.oldOrderId);
    }
    List<BaseParse.OrderAttributeMapBean> lslocalorderAttributeMap = object.orderAttributeMap;
    if (lslocalorderAttributeMap != null) {
      jsonGenerator.writeFieldName("orderAttributeMap");
      jsonGenerator.writeStartArray();
      for (BaseParse.OrderAttributeMapBean element : lslocalorderAttributeMap) {
        // Null elements are dropped rather than written as JSON null, so the written array can be
        // shorter than the list.
        if (element != null) {
          ORDER_ATTRIBUTE_MAP_BEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.orderCreateTime != null) {
      jsonGenerator.writeStringField("orderCreateTime", object.orderCreateTime);
    }
    if (object.orderNo != null) {
      jsonGenerator.writeStringField("orderNo", object.orderNo);
    }
    if (object.orderPayTime != null) {
      jsonGenerator.writeStringField("orderPayTime", object.orderPayTime);
    }
    jsonGenerator.writeNumberField("orderState", object.orderState);
    if (object.proTotalPrice != null) {
      jsonGenerator.writeStringField("proTotalPrice", object.proTotalPrice);
    }
    if (object.productIsOverseas != null) {
      jsonGenerator.writeStringField("productIsOverseas", object.productIsOverseas);
    }
    if (object.receiptDate != null) {
      jsonGenerator.writeStringField("receiptDate", object.receiptDate);
    }
    if (object.receivePhone != null) {
      jsonGenerator.writeStringField("receivePhone", object.receivePhone);
    }
    if (object.receiveUser != null) {
      jsonGenerator.writeStringField("receiveUser", object.receiveUser);
    }
    if (object.totalTax != null) {
      jsonGenerator.writeStringField("totalTax", object.totalTax);
    }
    if (object.transFerFee != null) {
      jsonGenerator.writeStringField("transFerFee", object.transFerFee);
    }
    // Written as a JSON number, unlike the price strings around it, which are written as text.
    jsonGenerator.writeNumberField("waitPayPrice", object.waitPayPrice);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

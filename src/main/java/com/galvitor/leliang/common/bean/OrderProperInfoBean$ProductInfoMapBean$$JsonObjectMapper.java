/*
 * Reads and writes one ProductInfoMapBean as JSON. parse checks for an object and passes each key
 * to parseField, which fills three string properties. parseField also builds the New_OrderPreper
 * list through a converter obtained from LoganSquare. serialize writes the same keys, skipping
 * null references. The converter is kept in a static field filled on first use, so parsing and
 * writing the list share one instance.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.entity.New_OrderPreper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderProperInfoBean$ProductInfoMapBean$$JsonObjectMapper extends JsonMapper<OrderProperInfoBean.ProductInfoMapBean> {
  /**
   * Starts null and is assigned only by getNewOrderPreperTypeConverter, the first time a list
   * element is read or written.
   */
  private static TypeConverter<New_OrderPreper> newOrderPreperTypeConverter;

  @Override
  public OrderProperInfoBean.ProductInfoMapBean parse(JsonParser jsonParser) throws IOException {
    OrderProperInfoBean.ProductInfoMapBean instance = new OrderProperInfoBean.ProductInfoMapBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren steps over any nested value parseField left unread. This
    // keeps the next nextToken on a field name or on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderProperInfoBean.ProductInfoMapBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null rather than to an empty list.
      // Whatever the converter returns for each element token is added as is.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<New_OrderPreper> collection4 = new ArrayList<New_OrderPreper>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          New_OrderPreper value = getNewOrderPreperTypeConverter().parse(jsonParser);
          collection4.add(value);
        }
        instance.setList(collection4);
      } else {
        instance.setList(null);
      }
    } else if ("shopId".equals(fieldName)) {
      instance.setShopId(jsonParser.getValueAsString(null));
    } else if ("shopName".equals(fieldName)) {
      instance.setShopName(jsonParser.getValueAsString(null));
    } else if ("state".equals(fieldName)) {
      instance.setState(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OrderProperInfoBean.ProductInfoMapBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<New_OrderPreper> lslistlist = object.getList();
    if (lslistlist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (New_OrderPreper element : lslistlist) {
        if (element != null) {
          // A null field name with false asks the converter to write only the value, as an array
          // element needs. Null entries are dropped, so the written array can be shorter than the
          // list.
          getNewOrderPreperTypeConverter().serialize(element, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getShopId() != null) {
      jsonGenerator.writeStringField("shopId", object.getShopId());
    }
    if (object.getShopName() != null) {
      jsonGenerator.writeStringField("shopName", object.getShopName());
    }
    if (object.getState() != null) {
      jsonGenerator.writeStringField("state", object.getState());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Fetches the converter for New_OrderPreper from LoganSquare on the first call and keeps it;
   * later calls return the kept instance.
   */
  private static final TypeConverter<New_OrderPreper> getNewOrderPreperTypeConverter() {
    if (newOrderPreperTypeConverter == null) {
      newOrderPreperTypeConverter = LoganSquare.typeConverterFor(New_OrderPreper.class);
    }
    return newOrderPreperTypeConverter;
  }
}

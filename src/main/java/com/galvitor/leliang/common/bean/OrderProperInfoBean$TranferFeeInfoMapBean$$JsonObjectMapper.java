/*
 * Reads and writes the TranferFeeInfoMapBean nested in OrderProperInfoBean. parse walks one JSON
 * object and gives each key to parseField, which sets fullPostPrice, postageTip or
 * singleIPostPrice and ignores every other key. serialize writes those three keys back.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderProperInfoBean$TranferFeeInfoMapBean$$JsonObjectMapper extends JsonMapper<OrderProperInfoBean.TranferFeeInfoMapBean> {
  @Override
  public OrderProperInfoBean.TranferFeeInfoMapBean parse(JsonParser jsonParser) throws IOException {
    OrderProperInfoBean.TranferFeeInfoMapBean instance = new OrderProperInfoBean.TranferFeeInfoMapBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object value makes the whole fee object null rather than a bean
    // with default fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array under an unknown key, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderProperInfoBean.TranferFeeInfoMapBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fullPostPrice".equals(fieldName)) {
      instance.setFullPostPrice(jsonParser.getValueAsInt());
    } else if ("postageTip".equals(fieldName)) {
      instance.setPostageTip(jsonParser.getValueAsString(null));
    } else if ("singleIPostPrice".equals(fieldName)) {
      instance.setSingleIPostPrice(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(OrderProperInfoBean.TranferFeeInfoMapBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // fullPostPrice and singleIPostPrice are primitives and always written, as 0 if the key was
    // absent on parse. postageTip appears only when it is non-null.
    jsonGenerator.writeNumberField("fullPostPrice", object.getFullPostPrice());
    if (object.getPostageTip() != null) {
      jsonGenerator.writeStringField("postageTip", object.getPostageTip());
    }
    jsonGenerator.writeNumberField("singleIPostPrice", object.getSingleIPostPrice());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

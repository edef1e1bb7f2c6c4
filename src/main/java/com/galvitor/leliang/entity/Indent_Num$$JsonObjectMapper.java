/*
 * Maps Indent_Num to and from a flat JSON object of nine integer counts for LoganSquare. parse
 * advances a Jackson parser through the object and passes each value to parseField, which
 * dispatches on the key to the matching setter and ignores unknown keys. serialize writes all nine
 * keys every time, since int fields have no null state to omit.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Indent_Num$$JsonObjectMapper extends JsonMapper<Indent_Num> {

  @Override
  public Indent_Num parse(JsonParser jsonParser) throws IOException {
    Indent_Num instance = new Indent_Num();
    // A parser with no current token is advanced once; an already-positioned one is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is consumed and yields null, not a bean of zeros.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping after each value keeps the loop on field names even when an unknown key holds an
      // object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Indent_Num instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched by exact, case-sensitive comparison. A key that appears twice keeps its
    // last value, because each match simply calls the setter again.
    if ("cancelNum".equals(fieldName)) {
      // getValueAsInt turns "7" into 7 and gives 0 for JSON null or non-numeric text.
      instance.setCancelNum(jsonParser.getValueAsInt());
    } else if ("deletedNum".equals(fieldName)) {
      instance.setDeletedNum(jsonParser.getValueAsInt());
    } else if ("okSendNum".equals(fieldName)) {
      instance.setOkSendNum(jsonParser.getValueAsInt());
    } else if ("paySuccessNum".equals(fieldName)) {
      instance.setPaySuccessNum(jsonParser.getValueAsInt());
    } else if ("refundSuccessNum".equals(fieldName)) {
      instance.setRefundSuccessNum(jsonParser.getValueAsInt());
    } else if ("refundingNum".equals(fieldName)) {
      instance.setRefundingNum(jsonParser.getValueAsInt());
    } else if ("successNum".equals(fieldName)) {
      instance.setSuccessNum(jsonParser.getValueAsInt());
    } else if ("waitPayNum".equals(fieldName)) {
      instance.setWaitPayNum(jsonParser.getValueAsInt());
    } else if ("waitPingjiaNum".equals(fieldName)) {
      instance.setWaitPingjiaNum(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Indent_Num object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The key order written here is fixed; parse accepts the keys in any order, since it
    // dispatches by name.
    jsonGenerator.writeNumberField("cancelNum", object.getCancelNum());
    jsonGenerator.writeNumberField("deletedNum", object.getDeletedNum());
    jsonGenerator.writeNumberField("okSendNum", object.getOkSendNum());
    jsonGenerator.writeNumberField("paySuccessNum", object.getPaySuccessNum());
    jsonGenerator.writeNumberField("refundSuccessNum", object.getRefundSuccessNum());
    jsonGenerator.writeNumberField("refundingNum", object.getRefundingNum());
    jsonGenerator.writeNumberField("successNum", object.getSuccessNum());
    jsonGenerator.writeNumberField("waitPayNum", object.getWaitPayNum());
    jsonGenerator.writeNumberField("waitPingjiaNum", object.getWaitPingjiaNum());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

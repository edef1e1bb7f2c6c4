/*
 * Converts BiLie to and from JSON as a LoganSquare JsonMapper, including a nested list of
 * RebateRecord objects. parse walks one object and passes each key's value to parseField.
 * parseField reads the three scalar fields and hands each array element to the RebateRecord
 * mapper. serialize writes the scalars and then the list through that same mapper.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class BiLie$$JsonObjectMapper extends JsonMapper<BiLie> {
  /**
   * The RebateRecord mapper is looked up once, when the class loads, and is shared by parse and
   * serialize.
   */
  private static final JsonMapper<RebateRecord> REBATE_RECORD_MAPPER = LoganSquare.mapperFor(RebateRecord.class);

  @Override
  public BiLie parse(JsonParser jsonParser) throws IOException {
    // Discarded when the input is not an object.
    BiLie instance = new BiLie();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After rebateRecord is parsed, the parser sits on END_ARRAY, so the following skipChildren
    // does nothing and the loop moves on to the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BiLie instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("allMoney".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot read as an int.
      instance.setAllMoney(jsonParser.getValueAsInt());
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("rebateRate".equals(fieldName)) {
      // rebateRate is read with getValueAsDouble, which gives 0.0 for a value it cannot read.
      instance.setRebateRate(jsonParser.getValueAsDouble());
    } else if ("rebateRecord".equals(fieldName)) {
      // A JSON array gives a new list, and [] gives an empty list rather than null; any other
      // value, such as null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RebateRecord> collection1 = new ArrayList<RebateRecord>();
        // Each nextToken moves onto the next element's first token, which is the position the
        // nested parse expects.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RebateRecord item1;
          item1 = REBATE_RECORD_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setRebateRecord(collection1);
      } else {
        instance.setRebateRecord(null);
      }
    }
  }

  @Override
  public void serialize(BiLie object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("allMoney", object.getAllMoney());
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    // allMoney and rebateRate are always written, because primitives cannot be null.
    jsonGenerator.writeNumberField("rebateRate", object.getRebateRate());
    java.util.List<RebateRecord> lslocalrebateRecord = object.getRebateRecord();
    // A null list omits the key, while an empty list is written as [].
    if (lslocalrebateRecord != null) {
      jsonGenerator.writeFieldName("rebateRecord");
      jsonGenerator.writeStartArray();
      for (RebateRecord element1 : lslocalrebateRecord) {
        // Null elements are skipped, so a list [a, null, b] is written as a two-element array.
        if (element1 != null) {
          REBATE_RECORD_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

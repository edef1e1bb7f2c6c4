/*
 * Converts SpecialSellingData to and from JSON for LoganSquare, using Jackson's streaming API.
 * parse walks the top-level object and passes each field to parseField. parseField builds the
 * productSpecialList array element by element and the special object, using mappers LoganSquare
 * supplies for those nested types. serialize mirrors this and skips null properties.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.galvitor.leliang.entity.ProductSpecialList;
import com.galvitor.leliang.entity.Special;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SpecialSellingData$$JsonObjectMapper extends JsonMapper<SpecialSellingData> {
  /**
   * The nested mappers are looked up once, when the class loads, and are shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<Special> COM_GALVITOR_LELIANG_ENTITY_SPECIAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.galvitor.leliang.entity.Special.class);
  private static final JsonMapper<ProductSpecialList> COM_GALVITOR_LELIANG_ENTITY_PRODUCTSPECIALLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.galvitor.leliang.entity.ProductSpecialList.class);

  @Override
  public SpecialSellingData parse(JsonParser jsonParser) throws IOException {
    SpecialSellingData instance = new SpecialSellingData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value is skipped and yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For the handled fields this does nothing, because parseField leaves the parser on their
      // closing token; for unknown nested values it jumps past them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SpecialSellingData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productSpecialList".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets the list to null; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProductSpecialList> collection1 = new ArrayList<ProductSpecialList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed with the parser on its first token, and whatever the nested
          // mapper returns is added unchanged.
          ProductSpecialList value1 = COM_GALVITOR_LELIANG_ENTITY_PRODUCTSPECIALLIST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setProductSpecialList((java.util.List<ProductSpecialList>) collection1);
      } else {
        instance.setProductSpecialList((java.util.List<ProductSpecialList>) null);
      }
    } else if ("special".equals(fieldName)) {
      instance.setSpecial(COM_GALVITOR_LELIANG_ENTITY_SPECIAL__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SpecialSellingData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<ProductSpecialList> lslocalproductSpecialList = object.getProductSpecialList();
    if (lslocalproductSpecialList != null) {
      jsonGenerator.writeFieldName("productSpecialList");
      jsonGenerator.writeStartArray();
      for (ProductSpecialList element1 : lslocalproductSpecialList) {
        // Null elements are dropped on output, so a list containing nulls comes back shorter when
        // it is parsed again.
        if (element1 != null) {
          COM_GALVITOR_LELIANG_ENTITY_PRODUCTSPECIALLIST__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSpecial() != null) {
      jsonGenerator.writeFieldName("special");
      COM_GALVITOR_LELIANG_ENTITY_SPECIAL__JSONOBJECTMAPPER.serialize(object.getSpecial(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps TuiJianShop_Bean to and from JSON by handing nested values to the LoganSquare mappers of
 * their types, which are looked up once when the class loads. parse walks one object and passes
 * each member to parseField, which builds the productSpecialList array element by element and
 * hands the special value to the Special mapper. serialize writes the list and the nested object,
 * each element with its own braces.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TuiJianShop_Bean$$JsonObjectMapper extends JsonMapper<TuiJianShop_Bean> {
  private static final JsonMapper<Special> SPECIAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Special.class);
  private static final JsonMapper<ProductSpecialList> PRODUCTSPECIALLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductSpecialList.class);

  @Override
  public TuiJianShop_Bean parse(JsonParser jsonParser) throws IOException {
    TuiJianShop_Bean instance = new TuiJianShop_Bean();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TuiJianShop_Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productSpecialList".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets the list to null; if that value
      // is an object, the skipChildren call in parse then steps over it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProductSpecialList> list = new ArrayList<ProductSpecialList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProductSpecialList listItem;

          // Each element is parsed where it stands, and one that is not an object, such as null,
          // is added as a null entry, so [{...},null] gives a list of size 2.
          listItem = PRODUCTSPECIALLIST__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(listItem);
        }
        instance.setProductSpecialList(list);
      } else {
        instance.setProductSpecialList(null);
      }
    } else if ("special".equals(fieldName)) {
      instance.setSpecial(SPECIAL__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(TuiJianShop_Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ProductSpecialList> lprice = object.getProductSpecialList();
    if (lprice != null) {
      jsonGenerator.writeFieldName("productSpecialList");
      jsonGenerator.writeStartArray();

      for (ProductSpecialList productSpecialList : lprice) {
        // Null entries are left out, so that two-entry list is written back as a one-element
        // array.
        if (productSpecialList != null) {
          PRODUCTSPECIALLIST__JSONOBJECTMAPPER.serialize(productSpecialList, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getSpecial() != null) {
      jsonGenerator.writeFieldName("special");
      SPECIAL__JSONOBJECTMAPPER.serialize(object.getSpecial(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

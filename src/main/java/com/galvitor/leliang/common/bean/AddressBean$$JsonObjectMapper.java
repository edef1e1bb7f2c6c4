/*
 * Converts AddressBean to and from JSON using Jackson's streaming parser and generator, with one
 * key, addressList, whose items go to the Address mapper. parse checks that it stands on an
 * object, then hands each key to parseField and skips whatever that left unread. serialize writes
 * the list back, leaving out a null list and null items.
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

public final class AddressBean$$JsonObjectMapper extends JsonMapper<AddressBean> {
  /**
   * Looked up once when the class loads and reused for every list element, both when parsing and
   * when writing.
   */
  private static final JsonMapper<Address> ADDRESS_MAPPER = LoganSquare.mapperFor(Address.class);

  @Override
  public AddressBean parse(JsonParser jsonParser) throws IOException {
    AddressBean instance = new AddressBean();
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
      // Moves past an object or array that parseField did not read, such as one under an unknown
      // key, so the next nextToken lands on a key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddressBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("addressList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Address> collection = new ArrayList<Address>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An item that is JSON null makes the nested parse return null, so the list keeps a null
          // entry at that position.
          collection.add(ADDRESS_MAPPER.parse(jsonParser));
        }
        instance.setAddressList(collection);
      } else {
        instance.setAddressList(null);
      }
    }
  }

  @Override
  public void serialize(AddressBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Address> lslocaladdressList = object.getAddressList();
    if (lslocaladdressList != null) {
      jsonGenerator.writeFieldName("addressList");
      jsonGenerator.writeStartArray();
      for (Address element : lslocaladdressList) {
        if (element != null) {
          ADDRESS_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

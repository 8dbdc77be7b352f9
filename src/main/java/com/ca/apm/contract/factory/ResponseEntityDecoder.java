package com.ca.apm.contract.factory;

import com.ca.apm.contract.dto.ResponseEntity;

import feign.FeignException;
import feign.Response;
import feign.codec.Decoder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Decodes a ResponseEntity return type: the body with the wrapped decoder, plus the response's
 * headers and status. Any other type goes to the wrapped decoder as it is.
 */
public class ResponseEntityDecoder implements Decoder
{
  private final Decoder decoder;

  public ResponseEntityDecoder(final Decoder decoder)
  {
    this.decoder = decoder;
  }

  @Override
  public Object decode(final Response response, final Type type)
      throws IOException, FeignException
  {
    // A raw ResponseEntity with no type argument is not a ParameterizedType, so it falls through
    // to the wrapped decoder.
    if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ResponseEntity.class)
    {
      // For ResponseEntity<Void>, the wrapped decoder is asked for Void.
      final Type bodyType = ((ParameterizedType) type).getActualTypeArguments()[0];
      final Object body = decoder.decode(response, bodyType);

      // Headers and status come from the response even when the body is empty.
      return new ResponseEntity<>(body, response.headers(), response.status());
    }

    return decoder.decode(response, type);
  }
}

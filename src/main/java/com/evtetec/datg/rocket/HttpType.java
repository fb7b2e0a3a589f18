/*
 * Names the HTTP methods GET, POST, PUT, DELETE and HEAD.
 */
package com.evtetec.datg.rocket;

public enum HttpType {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD
}

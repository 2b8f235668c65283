// Stands in for the report server host: the HTTP methods a mapping names.
package com.fr.third.springframework.web.bind.annotation;

public enum RequestMethod {
    GET, HEAD, POST, PUT, PATCH, DELETE, OPTIONS, TRACE
}

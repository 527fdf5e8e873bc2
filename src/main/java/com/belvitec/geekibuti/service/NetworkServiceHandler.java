package com.belvitec.geekibuti.service;

/**
 * Handle for a server request. Responses are read from the bundled Test.json, so the loaders only
 * create it.
 */
public class NetworkServiceHandler {
}

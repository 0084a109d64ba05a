package com.braravio.datafactory.api

/**
 * Marks a reply whose code is not 0; the message travels in the Result beside it.
 */
class ApiException : Exception()

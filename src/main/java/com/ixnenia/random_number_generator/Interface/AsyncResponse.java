/*
 * Contract for receiving one String result through processFinish.
 */
package com.ixnenia.random_number_generator.Interface;

public interface AsyncResponse {
    void processFinish(String output);
}

/*
 * Holds a response whose JSON "Result" string Gson stores in value.
 */
package my.com.britera.network.response

import com.google.gson.annotations.SerializedName

data class StringResponse(@SerializedName("Result")
                          var value: String)

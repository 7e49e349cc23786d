/*
 * Holds a response whose JSON "Result" field Gson reads as a Boolean.
 */
package my.com.britera.network.response

import com.google.gson.annotations.SerializedName

data class BooleanResponse(@field:SerializedName("Result")
                                         var result: Boolean)

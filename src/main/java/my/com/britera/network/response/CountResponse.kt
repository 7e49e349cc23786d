/*
 * Holds a response whose JSON "Result" number Gson stores in count.
 */
package my.com.britera.network.response

import com.google.gson.annotations.SerializedName

data class CountResponse(@field:SerializedName("Result")
                                       var count: Int)

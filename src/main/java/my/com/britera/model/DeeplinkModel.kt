/*
 * Holds an action type code with its content string and numeric id.
 */
package my.com.britera.model

data class DeeplinkModel(var actionType:Int, var actionContent:String, var contentId:Int)

/*
 * Pairs an image id with its image URL, both as strings.
 */
package com.braravio.datafactory.bean

data class ImageRespBean(val id: String, val imageUrl: String)

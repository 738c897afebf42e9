/*
 * Chooses between two list layouts, Grid or Horizontal, carrying no data.
 */
package com.evnetra.welnezo.model.home

enum class ListRenderType {
    Grid,
    Horizontal
}

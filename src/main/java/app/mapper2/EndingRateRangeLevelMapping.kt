package app.mapper2

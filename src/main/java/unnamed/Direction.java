package unnamed;

/* Enum representing a direction: up, down or none */
public enum Direction { UP, DOWN, NONE };

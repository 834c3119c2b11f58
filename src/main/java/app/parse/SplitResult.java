/*
 * Holds a string together with its cut positions and renders it with a hyphen at each cut.
 */
package app.parse;

public class SplitResult {
  public String input;

  public int[] splitIndices;

  public int splitCount = 0;

  public SplitResult(String text, int[] indices) {
    this.input = text;
    this.splitIndices = indices;
    this.splitCount = indices.length;
  }

  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    int start = 0;

    // Indices must be ascending and lie within 0 to the string's length or substring throws; for
    // example, "abcdef" with {2,4} gives "ab-cd-ef".
    for (int index = 0; index < this.splitCount; ++index) {
      buffer.append(this.input.substring(start, this.splitIndices[index]));
      buffer.append('-');
      start = this.splitIndices[index];
    }

    buffer.append(this.input.substring(start));
    return buffer.toString();
  }
}

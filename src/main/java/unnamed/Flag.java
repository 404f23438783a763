/*
 * Value pair of symbol and title with field-based equality. Both fields must be non-null, because
 * equals and hashCode call methods on them. Equal flags get equal hash codes.
 */
package unnamed;

public final class Flag {

  public final String symbol;
  public final String title;

  public Flag(final String symbol, final String title) {
    this.symbol = symbol;
    this.title = title;
  }

  public final boolean equals(final Object o) {
    return this == o || (o instanceof Flag && this.symbol.equals(((Flag) o).symbol) && this.title.equals(((Flag) o).title));
  }

  public final int hashCode() {
    return this.title.hashCode() + this.symbol.hashCode() * 31;
  }

  public final String toString() {
    return ViewUtil.concatFive("Flag(symbol=", this.symbol, ", title=", this.title, ")");
  }
}

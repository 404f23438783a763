package unnamed;

/**
 * A voice command offered as an automation action: its section and its phrase.
 */
public final class CategoryItem {
    public final String category;
    public final String name;

    public CategoryItem(String category, String name) {
        this.category = category;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CategoryItem)) {
            return false;
        }
        CategoryItem item = (CategoryItem) other;
        return category.equals(item.category) && name.equals(item.name);
    }

    @Override
    public int hashCode() {
        return category.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return "CategoryItem(category=" + category + ", name=" + name + ")";
    }
}

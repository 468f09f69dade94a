/*
 * Maps a display name to a Category object that carries one int, titleRes, through
 * Factory.fromName. Each known name yields its own subclass, built with a fixed int.
 * AllImagesCategory supplies its own int and is also returned for any name that does not match.
 * The subclasses add no behavior, so callers can tell them apart only by type or by titleRes.
 */
package category;

public abstract class Category {

    /**
     * Set once in the constructor and never changed; the factory gives each name its own value.
     */
    public final int titleRes;

    public Category(int titleRes) {
        this.titleRes = titleRes;
    }

    // --- Concrete Category Implementations ---

    public static final class AllImagesCategory extends Category {
        /**
         * Takes no argument, so every instance carries the same fixed value, whether it was made
         * for "All Images" or as the fallback.
         */
        public AllImagesCategory() { super(2131951672); }
    }

    public static final class NatureCategory extends Category {
        /**
         * The other subclasses take their value from the caller, so one built outside the factory
         * may hold any int.
         */
        public NatureCategory(int subResId) { super(subResId); }
    }

    public static final class AnimalsCategory extends Category {
        public AnimalsCategory(int subResId) { super(subResId); }
    }

    public static final class ArchitectureCategory extends Category {
        public ArchitectureCategory(int subResId) { super(subResId); }
    }

    public static final class PlantsCategory extends Category {
        public PlantsCategory(int subResId) { super(subResId); }
    }

    public static final class SkyCategory extends Category {
        public SkyCategory(int subResId) { super(subResId); }
    }

    public static final class SportsCategory extends Category {
        public SportsCategory(int subResId) { super(subResId); }
    }

    public static final class MusicCategory extends Category {
        public MusicCategory(int subResId) { super(subResId); }
    }

    public static final class AnimeCategory extends Category {
        public AnimeCategory(int subResId) { super(subResId); }
    }

    public static final class OthersCategory extends Category {
        public OthersCategory(int subResId) { super(subResId); }
    }

    public static final class PowerCategory extends Category {
        public PowerCategory(int subResId) { super(subResId); }
    }

    public static final class EnergyCategory extends Category {
        public EnergyCategory(int subResId) { super(subResId); }
    }

    // --- Factory for Category Creation ---

    public static final class Factory {
        /**
         * Matches the name exactly and case-sensitively: "Nature" gives NatureCategory, while
         * "nature" falls through to the default; a null name makes the String switch throw
         * NullPointerException.
         */
        public static Category fromName(String name) {
            switch (name) {
                case "All Images":
                    return new Category.AllImagesCategory();
                case "Nature":
                    return new Category.NatureCategory(2131952358);
                case "Animals":
                    return new Category.AnimalsCategory(2131951689);
                case "Architecture":
                    return new Category.ArchitectureCategory(2131952687);
                case "Plants":
                    return new Category.PlantsCategory(2131952688);
                case "Sky":
                    return new Category.SkyCategory(2131952689);
                case "Sports":
                    return new Category.SportsCategory(2131952580);
                case "Music":
                    return new Category.MusicCategory(2131952258);
                case "Anime":
                    return new Category.AnimeCategory(2131951690);
                case "Others":
                    return new Category.OthersCategory(2131952432);
                case "Power":
                    return new Category.PowerCategory(2131952483);
                case "Energy":
                    return new Category.EnergyCategory(2131951893);
                // Any unmatched name, an empty one included, yields AllImagesCategory rather than
                // an error, so callers cannot tell an unknown name from "All Images".
                default:
                    return new Category.AllImagesCategory(); // Fallback
            }
        }
    }
}

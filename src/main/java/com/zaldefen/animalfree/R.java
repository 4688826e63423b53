package com.zaldefen.animalfree;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_a=0x7f020000;
        public static final int bg_v=0x7f020001;
        public static final int ic_launcher_animalfree=0x7f020002;
        public static final int ic_tab_a=0x7f020003;
        public static final int ic_tab_a_grey=0x7f020004;
        public static final int ic_tab_a_white=0x7f020005;
        public static final int ic_tab_v=0x7f020006;
        public static final int ic_tab_v_grey=0x7f020007;
        public static final int ic_tab_v_white=0x7f020008;
    }
    public static final class id {
        public static final int aliasesTextView=0x7f090001;
        public static final int all=0x7f090004;
        public static final int always=0x7f090005;
        public static final int descriptionTextView=0x7f090002;
        public static final int filter=0x7f090008;
        public static final int ingredientLayoutView=0x7f090000;
        public static final int ingredientsListView=0x7f090003;
        public static final int search=0x7f090007;
        public static final int sometimes=0x7f090006;
    }
    public static final class layout {
        public static final int ingredient=0x7f030000;
        public static final int ingredients=0x7f030001;
        public static final int main=0x7f030002;
    }
    public static final class menu {
        public static final int filter_menu=0x7f080000;
        public static final int main_menu=0x7f080001;
    }
    public static final class raw {
        public static final int animalingredients=0x7f050000;
    }
    public static final class string {
        public static final int all=0x7f060003;
        public static final int always=0x7f060004;
        public static final int app_name=0x7f060000;
        public static final int filter=0x7f060002;
        public static final int search=0x7f060001;
        public static final int search_hint=0x7f060006;
        public static final int sometimes=0x7f060005;
    }
    public static final class style {
        public static final int AnimalFree=0x7f070002;
        public static final int AnimalFreeVegan=0x7f070003;
        public static final int AnimalFreeVeganWindowTitleBackground=0x7f070001;
        public static final int AnimalFreeWindowTitleBackground=0x7f070000;
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
}

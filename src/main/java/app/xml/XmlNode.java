package app.xml;

/** A node of the XML that a screen binds its data from ({@code BaseScreen.bindData}). */
public abstract class XmlNode {
}

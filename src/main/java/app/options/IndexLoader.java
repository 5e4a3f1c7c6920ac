/*
 * Builds the story index from the bundled index.xml asset for OptionsViewModel. compute parses the
 * XML into a DOM tree and turns each item element into an Index whose page bounds are shifted by
 * the document's offset. It returns the list, or null if opening or parsing the asset fails.
 * onResult then publishes that value, list or null, to the view model's indexList, which the
 * options sheet observes.
 */
package app.options;

import android.content.res.AssetManager;

import async.ResultTask;

import com.melbelia.org.horrorstories.model.Index;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class IndexLoader extends ResultTask {
    public final OptionsViewModel viewModel;

    public IndexLoader(OptionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object compute() {
        AssetManager am = viewModel.context.getAssets();
        LinkedList<Index> indexes = new LinkedList<>();

        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream inputStream = am.open("index.xml")) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(inputStream);
            // Merges adjacent text nodes throughout the tree before any element is read.
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("item");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node != null) {
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        Index index = new Index();
                        index.setTitle(element.getElementsByTagName("title").item(0).getTextContent());
                        index.setPage(element.getElementsByTagName("page").item(0).getTextContent());
                        // Page bounds are shifted by the offset taken from the index element. For
                        // example, real_page 12 with an offset of 3 gives a realPage of 15. The
                        // offset is looked up again for every item and for both bounds.
                        index.setRealPage(Integer.parseInt(element.getElementsByTagName("real_page").item(0).getTextContent()) + OptionsViewModel.getIndexOffset(viewModel, doc));
                        index.setRealPageEnd(Integer.parseInt(element.getElementsByTagName("real_page_end").item(0).getTextContent()) + OptionsViewModel.getIndexOffset(viewModel, doc));
                        indexes.add(index);
                    }
                }
            }
            return indexes;
        } catch (IOException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResult(Object result) {
        // A null result from a failed load is passed on as it is; the sheet's observer treats null
        // like an empty list and hides the index heading.
        List<Index> list = (List<Index>) result;
        viewModel.indexList.setValue(list);
    }
}

/*
 * Turns a two-argument callback into a call on one library static helper, chosen by an integer
 * mode fixed at construction. The target and context objects carry whatever extra state that
 * helper needs, and accept casts them, together with the key and value, to the types of the chosen
 * branch. Each instance therefore serves a single mode, and objects of the wrong type for that
 * mode fail with ClassCastException only when accept runs.
 */
package app.dispatch;

import cn.hutool.core.annotation.scanner.GenericAnnotationScanner;
import cn.hutool.core.bean.PropDesc;
import cn.hutool.core.bean.copier.BeanToBeanCopier;
import cn.hutool.core.bean.copier.MapToBeanCopier;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.map.LinkedForestMap;
import cn.hutool.core.map.TreeEntry;
import cn.hutool.core.map.multi.ListValueMap;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.XmlUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.serialize.JSONWriter;
import cn.hutool.json.xml.JSONXMLSerializer;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class DispatchConsumer implements BiConsumer { // mode: 0=JSONXMLSerializer, 1=BeanToBeanCopier, 2=MapToBeanCopier, 3=LinkedForestMap, 4=ReUtil, 5=XmlUtil, 6=JSONObject, otherwise GenericAnnotationScanner
	/**
	 * Read on every accept call; since it is final, one instance always takes the same branch.
	 */
	public final int mode;

	/**
	 * Its type depends on mode: for example a JSONWriter in mode 6, the result HashMap in mode 4,
	 * a String array in mode 0.
	 */
	public final Object target;

	public final Object context;

	public DispatchConsumer(final Object target, final Object context, final int mode) {
		this.mode = mode;
		this.target = target;
		this.context = context;
	}

	@Override
	public final void accept(final Object key, final Object value) {
		switch(this.mode) {
		// Any mode outside 0 to 6, such as 7 or -1, lands here.
		default: {
			final var predicate = (Predicate)this.target;
			final var index = ((Integer)key);
			final var annotation = ((Annotation)value);
			GenericAnnotationScanner.m(predicate, ((ListValueMap)this.context), index, annotation);
			}
			break;
		case 6: {
			final var writer = ((JSONWriter)this.target);
			final var filter = ((Filter)this.context);
			JSONObject.a(writer, filter, ((String)key), value);
			}
			break;
		case 5: {
			final var document = ((Document)this.context);
			final var node = ((Node)this.target);
			XmlUtil.a(node, document, key, value);
			}
			break;
		case 4: {
			// In mode 4 the key must be a String and the value an Integer, or these casts throw
			// ClassCastException.
			final var name = ((String)key);
			final var group = ((Integer)value);
			final var matcher = ((Matcher)this.context);
			final var result = ((HashMap)this.target);
			ReUtil.a(result, matcher, name, group);
			}
			break;
		case 3: {
			final var parent = ((TreeEntry)key);
			final var child = ((TreeEntry)value);
			LinkedForestMap.e(this.target, this.context, parent, child);
			}
			break;
		case 2: {
			final var map = ((Map)this.context);
			final var copier = this.target;
			MapToBeanCopier.a(((MapToBeanCopier)copier), map, key, value);
			}
			break;
		case 1: {
			final var desc = ((PropDesc)value);
			final var map = ((Map)this.context);
			final var copier = this.target;
			BeanToBeanCopier.a(((BeanToBeanCopier)copier), map, ((String)key), desc);
			}
			break;
		case 0: {
			final var names = ((String[])this.target);
			final var builder = ((StringBuilder)this.context);
			JSONXMLSerializer.a(names, builder, ((String)key), value);
			}
		}
	}
}

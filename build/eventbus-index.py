#!/usr/bin/env python3
# Rewrites the subscriber entries of src/main/java/com/braralor/cn/MyEventBusIndex.java from the
# @Subscribe methods in src/main/java, in the form EventBus 3.0.0's annotation processor gives them
# (the build runs no annotation processor). Run from the repo root after adding or changing a
# @Subscribe method: python3 build/eventbus-index.py
import os, re

SRC = 'src/main/java'
INDEX = SRC + '/com/braralor/cn/MyEventBusIndex.java'

entries = []
for dp, dn, fn in os.walk(SRC):
    for f in sorted(fn):
        if not f.endswith('.java'):
            continue
        s = open(os.path.join(dp, f), encoding='utf-8').read()
        if '@Subscribe' not in s:
            continue
        pkg = re.search(r'package ([\w.]+);', s).group(1)
        imports = {i.split('.')[-1]: i for i in re.findall(r'import ([\w.]+);', s)}
        cls = re.search(r'public (?:abstract |final )*class (\w+)', s).group(1)
        methods = []
        for m in re.finditer(r'@Subscribe(?:\(([^)]*)\))?\s*public\s+void\s+(\w+)\s*\(\s*([\w.]+)\s+\w+\s*\)', s):
            args = m.group(1) or ''
            mode = re.search(r'ThreadMode\.(\w+)', args)
            mode = mode.group(1) if mode else 'POSTING'
            if 'sticky' in args or 'priority' in args:
                raise SystemExit('sticky/priority not handled: ' + f)
            t = m.group(3)
            first = t.split('.')[0]
            event = imports[first] + t[len(first):] if first in imports else pkg + '.' + t
            methods.append((m.group(2), event, mode))
        if len(methods) != s.count('@Subscribe'):
            raise SystemExit('unparsed @Subscribe in ' + f)
        entries.append((pkg + '.' + cls, methods))

lines = []
for cls, methods in sorted(entries):
    lines.append('        putIndex(new SimpleSubscriberInfo(%s.class, true, new SubscriberMethodInfo[] {' % cls)
    for name, event, mode in methods:
        if mode == 'POSTING':
            lines.append('            new SubscriberMethodInfo("%s", %s.class),' % (name, event))
        else:
            lines.append('            new SubscriberMethodInfo("%s", %s.class, ThreadMode.%s),' % (name, event, mode))
    lines.append('        }));')
    lines.append('')

s = open(INDEX, encoding='utf-8').read()
start = s.index('        putIndex(new SimpleSubscriberInfo(')
end = s.index('    }\n\n    private static void putIndex')
open(INDEX, 'w', encoding='utf-8').write(s[:start] + '\n'.join(lines).rstrip('\n') + '\n' + s[end:])
